/*
 * Sends one upload request as a gzipped JSON POST and turns the outcome into an
 * UploadBackend.Response, and separately clears a SyncJob's store when cancelled. The apply case
 * takes the backend from the captured target and the request from its argument. Encoding writes
 * through the backend's JsonRequestEncoder straight into the compressed connection stream.
 * Failures while writing become synthetic 500 or 400 responses, redirects return their Location
 * URL, and a 200 body is parsed for a wait time.
 */
package app.callbacks;

// Library internals (datatransport's CctTransportBackend upload request, its apply case 0, and the scheduling TaskQueue.Task cancel of a SyncJob) that R8 merged into ActionDispatcher, split off unchanged; left out of the build (UploadBackend, JsonRequestEncoder, TransportLog, LogResponse, ResponseReader, SyncJob and TaskQueue are absent: the served transport-backend-cct and transport-runtime keep theirs package-private).
import com.google.firebase.encoders.EncodingException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import json.JsonRequestEncoder;
import logging.TransportLog;
import logs.LogResponse;
import logs.ResponseReader;
import scheduling.SyncJob;
import tasks.TaskQueue;

    // from apply(Object):
            case 0:
                /**
                 * The target must be an UploadBackend and the argument an UploadBackend.Request,
                 * otherwise the casts throw ClassCastException.
                 */
                UploadBackend backend = (UploadBackend) this.target;
                UploadBackend.Request request = (UploadBackend.Request) obj;
                Objects.requireNonNull(backend);
                TransportLog.info("CctTransportBackend", "Making request to: %s", request.url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                /**
                 * Connect timeout is fixed at 30 seconds, while the read timeout comes from the
                 * backend instance.
                 */
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(backend.readTimeout);
                httpURLConnection.setDoOutput(true);
                /**
                 * Redirects are not followed by the connection itself; a 301, 302 or 307 is
                 * returned below with its Location so the caller decides where to resend.
                 */
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                /**
                 * These headers declare the gzip body written below and ask for a gzip reply,
                 * which the 200 branch undoes when the reply says so.
                 */
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                /**
                 * The API key header is added only when the request carries a key.
                 */
                String str = request.apiKey;
                if (str != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                }
                /**
                 * Closing the GZIPOutputStream at the end of this block finishes the compressed
                 * body before the response code is read.
                 */
                try (OutputStream outputStream = httpURLConnection.getOutputStream();
                     GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    ((JsonRequestEncoder) backend.encoder).encode(request.body, bufferedWriter);
                } catch (ConnectException | UnknownHostException e) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                    return new UploadBackend.Response(500, null, 0L);
                } catch (EncodingException | IOException e2) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                    return new UploadBackend.Response(400, null, 0L);
                }
                int responseCode = httpURLConnection.getResponseCode();
                TransportLog.info("CctTransportBackend", "Status Code: %d", responseCode);
                TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                /**
                 * For a redirect, the Location header is parsed into a URL; a missing or malformed
                 * header makes the URL constructor throw out of this method.
                 */
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new UploadBackend.Response(responseCode, new URL(headerField), 0L);
                } else if (responseCode != 200) {
                    return new UploadBackend.Response(responseCode, null, 0L);
                } else {
                    // Only a 200 reads the body, unwrapped when Content-Encoding is gzip. The
                    // waitMillis of the parsed LogResponse becomes the response's wait time.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        return new UploadBackend.Response(responseCode, null, ((LogResponse) ResponseReader.read(new BufferedReader(new InputStreamReader(responseStream)))).waitMillis);
                    }
                }

    /**
     * Cancelling the task empties the target SyncJob's store and yields null.
     */
    @Override // TaskQueue.Task
    public Object cancel() {
        ((SyncJob) this.target).store.clear();
        return null;
    }
