/*
 * Defines a Binder protocol for driving a music playback service from another process.
 * IMusicService lists the calls, Stub decodes incoming transactions on the service side, and
 * Stub.Proxy2 encodes them on the client side. A Proxy2 call writes the interface token and its
 * arguments into a Parcel and sends them over the remote IBinder under a numbered code. It then
 * waits for the reply and reads an exception header and any result. Stub.onTransact matches the
 * same code, checks the token, reads the arguments in the same order, and hands them to
 * PlaybackServiceBinder or to its playManager, queue, session or service fields. The descriptor
 * string, the TRANSACTION_ numbers and each call's field order form a shared contract that both
 * sides must change together.
 */
package app.playback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import dev.android.player.framework.data.model.MusicPlaybackTrack;
import dev.android.player.framework.data.model.Song;
import media.source.MediaSourceInfo2;

/**
 * Reached through Stub.Proxy2, each method becomes one blocking transact that can throw
 * RemoteException; on the service side Stub dispatches the matching code to a
 * PlaybackServiceBinder.
 */
public interface IMusicService extends IInterface {

    /**
     * Travels as a length-prefixed long array under its own code; the Stub answers from
     * PlaybackServiceBinder.getQueue and adds no processing of its own.
     */
    long[] getQueue() throws android.os.RemoteException;

    /**
     * The path is written as a Parcel string and the Stub passes what it reads straight to the
     * binder's openFile, so a null path arrives as null.
     */
    void openFile(String path) throws android.os.RemoteException;

    /**
     * Marshalled as long array, int, long, int, then the boolean as int 1 or 0. The Stub reads in
     * exactly that order, so reordering parameters on one side alone swaps values on the wire
     * rather than failing.
     */
    void enqueueTracks(long[] tracks, int podcastSort, long parentId, int position, boolean autoShuffle) throws android.os.RemoteException;

    /**
     * Carries no arguments; the Stub forwards it to PlaybackServiceBinder.pause and replies with
     * only the no-exception header.
     */
    void pause() throws android.os.RemoteException;

    /**
     * Token-only call, forwarded to the binder's resume; the reply carries no result.
     */
    void resume() throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's reload.
     */
    void reload() throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's stop.
     */
    void stop() throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's skipForward.
     */
    void skipForward() throws android.os.RemoteException;

    /**
     * Sends the whole array and returns the int the binder's indexOfTracks computes; the Stub adds
     * no bounds or null handling of its own.
     */
    int indexOfTracks(long[] tracks) throws android.os.RemoteException;

    /**
     * Answered by the binder's getProgress under its own code, separate from the getPosition and
     * getDuration transactions, which return their own longs.
     */
    long getProgress() throws android.os.RemoteException;

    /**
     * On arrival the Stub calls playManager.seekTo directly, not a seekTo method on
     * PlaybackServiceBinder.
     */
    void seekTo(long position) throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's restartQueue.
     */
    void restartQueue() throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's clearQueue.
     */
    void clearQueue() throws android.os.RemoteException;

    /**
     * Both indexes go as two ints in parameter order and reach the binder's moveQueueItem in that
     * same order; the Stub does not range-check them.
     */
    void moveQueueItem(int sourcePosition, int targetPosition) throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's next.
     */
    void next() throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's reset.
     */
    void reset() throws android.os.RemoteException;

    /**
     * The Stub encodes the answer as int 1 or 0, and the proxy treats any non-zero int as true.
     */
    boolean isPlaying() throws android.os.RemoteException;

    /**
     * Distinct from setRepeatMode: this code reaches the binder's setRepeat, while setRepeatMode's
     * code goes straight to playManager.setRepeatMode.
     */
    void setRepeat(int repeat) throws android.os.RemoteException;

    /**
     * The flag crosses as int 1 or 0; this is a separate transaction from shuffle(), which sends
     * no argument.
     */
    void setShuffle(boolean shuffle) throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's cycleRepeat.
     */
    void cycleRepeat() throws android.os.RemoteException;

    /**
     * Token-only call under its own code, routed to the binder's shuffle, unlike setShuffle which
     * carries a flag.
     */
    void shuffle() throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's previous.
     */
    void previous() throws android.os.RemoteException;

    /**
     * Marshalled as long array, int, long, int in this parameter order, which the insertTracks
     * case reads back one for one.
     */
    void insertTracks(long[] tracks, int position, long parentid, int src) throws android.os.RemoteException;

    /**
     * Token-only call that the Stub routes to the binder's release.
     */
    void release() throws android.os.RemoteException;

    /**
     * Proxied under the getDuration code, which the Stub answers from the binder's own getDuration
     * rather than from playManager.getDuration, as the getTrackDuration code does.
     */
    long getDuration() throws android.os.RemoteException;

    /**
     * Returns the int the binder's getRepeatMode reports, with no translation in transit.
     */
    int getRepeatMode() throws android.os.RemoteException;

    /**
     * Returns the int the binder's getShuffleMode reports, with no translation in transit.
     */
    int getShuffleMode() throws android.os.RemoteException;

    /**
     * The int is passed unchanged to the binder's setSpeed; no range check happens in this
     * protocol.
     */
    void setSpeed(int speed) throws android.os.RemoteException;

    /**
     * The Stub hands this value to playManager.setRepeatMode directly, bypassing the binder.
     */
    void setRepeatMode(int shuffle) throws android.os.RemoteException;

    /**
     * Returns the long from the binder's getPosition, a separate code from getProgress.
     */
    long getPosition() throws android.os.RemoteException;

    /**
     * The id crosses as one long and reaches the binder's setCurrentTrack unchanged.
     */
    void setCurrentTrack(long id) throws android.os.RemoteException;

    /**
     * Returns the int from the binder's getQueueIndex.
     */
    int getQueueIndex() throws android.os.RemoteException;


    /**
     * Local IMusicService implementation
     */
    abstract class Stub
            extends android.os.Binder
            implements IMusicService {

        /**
         * Passed as the transact flags by every Proxy2 call. A value of 0 leaves FLAG_ONEWAY
         * unset, so each call waits for the Stub's reply and can read results and exceptions from
         * it.
         */
        public static final int defaultFlags = 0;

        /**
         * The Stub is itself the Binder, so the local object is returned; Proxy2 returns its
         * remote handle instead.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * attachInterface records this object under the descriptor, so a queryLocalInterface
         * lookup with the same string inside this process gets the object back instead of a proxy.
         */
        public Stub() {
            attachInterface(this, "dev.android.player.business.service.IMusicService");
        }

        /**
         * Returns true for every code it handles and leaves other codes to Binder.onTransact. Each
         * handled call case first runs enforceInterface, which throws SecurityException when the
         * caller's token differs from the descriptor. It then reads arguments in the order the
         * matching Proxy2 method wrote them. Every case except the interface query casts this to
         * PlaybackServiceBinder, so a Stub subclass of another type fails with ClassCastException
         * on the first such call.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Framework query for the descriptor string, answered without enforceInterface
                // because the caller sends no token for it.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("dev.android.player.business.service.IMusicService");
                    return true;
                }

                case TRANSACTION_openFile: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    String _arg0;
                    _arg0 = data.readString();
                    ((PlaybackServiceBinder)this).openFile(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_enqueueTracks: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    long[] _arg0;
                    _arg0 = data.createLongArray();
                    int _arg1;
                    _arg1 = data.readInt();
                    long _arg2;
                    _arg2 = data.readLong();
                    int _arg3;
                    _arg3 = data.readInt();
                    boolean _arg4;
                    // Any non-zero int counts as true, matching the proxy's 1 or 0 encoding.
                    _arg4 = 0 != data.readInt();
                    ((PlaybackServiceBinder)this).enqueueTracks(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }

                // Proxy2 has no method that sends this code; the case calls playManager.play
                // directly, not a method on the binder.
                case TRANSACTION_play: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).playManager.play();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_pause: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).pause();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_resume: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).resume();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setShuffle: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    boolean _arg0;
                    _arg0 = 0 != data.readInt();
                    ((PlaybackServiceBinder)this).setShuffle(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_next: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).next();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_insertTracks: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    long[] _arg0;
                    _arg0 = data.createLongArray();
                    int _arg1;
                    _arg1 = data.readInt();
                    long _arg2;
                    _arg2 = data.readLong();
                    int _arg3;
                    _arg3 = data.readInt();
                    ((PlaybackServiceBinder)this).insertTracks(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setRepeat: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _arg0;
                    _arg0 = data.readInt();
                    ((PlaybackServiceBinder)this).setRepeat(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_moveQueueItem: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    ((PlaybackServiceBinder)this).moveQueueItem(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_reset: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).reset();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_isPlaying: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // The boolean is written as int 1 or 0 after the no-exception header, the
                    // order Proxy2.isPlaying reads back.
                    boolean _result = ((PlaybackServiceBinder)this).isPlaying();
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }

                case TRANSACTION_getQueue: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    long[] _result = ((PlaybackServiceBinder)this).getQueue();
                    reply.writeNoException();
                    // writeLongArray writes a length then the elements, and a null array is
                    // written as length -1, which createLongArray on the client turns back into
                    // null.
                    reply.writeLongArray(_result);
                    return true;
                }

                // No Proxy2 method sends this code; the count comes straight from queue.getSize()
                // on the binder's queue field.
                case TRANSACTION_getQueueSize: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _result = ((PlaybackServiceBinder)this).queue.getSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getQueueIndex: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _result = ((PlaybackServiceBinder)this).getQueueIndex();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getTrackDuration: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // Reads playManager.getDuration directly, unlike the getDuration code, which
                    // goes through the binder's getDuration.
                    long _result = ((PlaybackServiceBinder)this).playManager.getDuration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }

                case TRANSACTION_getProgress: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    long _result = ((PlaybackServiceBinder)this).getProgress();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }

                case TRANSACTION_seekTo: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    long _arg0;
                    _arg0 = data.readLong();
                    ((PlaybackServiceBinder)this).playManager.seekTo(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getTrackId: {
                    // A null current track cannot travel as a long, so -2147483648L, the long
                    // value of Integer.MIN_VALUE, is written in its place; readers must compare
                    // against that value to detect "no track".
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    MusicPlaybackTrack _result = ((PlaybackServiceBinder)this).getCurrentTrack();
                    reply.writeNoException();
                    reply.writeLong(((_result!=null)?(_result.mId): -2147483648L));
                    return true;
                }

                case TRANSACTION_getTrack: {
                    // Uses a presence flag: int 1 followed by the parcelled track, or int 0 alone
                    // when getCurrentTrack returns null. A reader must take the int first and
                    // unparcel only on 1. PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel the
                    // object is being written as a return value.
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    MusicPlaybackTrack _result = ((PlaybackServiceBinder)this).getCurrentTrack();
                    reply.writeNoException();
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_getTrackAtIndex: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _arg0;
                    _arg0 = data.readInt();
                    PlaybackServiceBinder serviceBinder = (PlaybackServiceBinder) this;
                    MediaSourceInfo2 item;
                    MusicPlaybackTrack _result;
                    // The conditions short-circuit left to right, so getSourceAt runs only after
                    // the index is within 0 and size minus 1 and the queue reports initialized.
                    // With a queue of size 3, index -1 or 3 yields flag 0, while index 2 holding a
                    // PlaybackTrackItem yields flag 1 and that item's track.
                    if (_arg0 >= 0 && _arg0 < serviceBinder.queue.getSize()
                            && serviceBinder.queue.isInitialized()
                            && (item = serviceBinder.queue.getSourceAt(_arg0)) instanceof PlaybackTrackItem) {
                        // Queue items that are not PlaybackTrackItem instances also end up in the
                        // 0-flag reply.
                        _result = ((PlaybackTrackItem) item).track;
                    } else {
                        _result = null;
                    }
                    reply.writeNoException();
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getNextTrackId: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // instanceof is false for null, so a missing next source and a non-track
                    // source both produce the same Integer.MIN_VALUE sentinel as the current-track
                    // id case.
                    MediaSourceInfo2 _result = ((PlaybackServiceBinder)this).queue.getNextSource(true);
                    reply.writeNoException();
                    reply.writeLong(((_result instanceof PlaybackTrackItem)?(((PlaybackTrackItem) _result).track.mId): -2147483648L));
                    return true;
                }

                // Mirrors the next-track case, with the same sentinel when the previous item is
                // missing or is not a PlaybackTrackItem.
                case TRANSACTION_getPreviousTrackId: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    MediaSourceInfo2 _result = ((PlaybackServiceBinder)this).queue.getPreviousSource(true);
                    reply.writeNoException();
                    reply.writeLong(((_result instanceof PlaybackTrackItem)?(((PlaybackTrackItem) _result).track.mId): -2147483648L));
                    return true;
                }

                case TRANSACTION_getAlbumId: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // Read from service.getBrowseTree() rather than from the queue, so it reflects
                    // whatever that tree currently holds; a long needs no null handling.
                    long _result = ((PlaybackServiceBinder)this).service.getBrowseTree().getAlbumId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }

                case TRANSACTION_getArtistId: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // Same source as the album id, the browse tree on the binder's service field.
                    long _result = ((PlaybackServiceBinder)this).service.getBrowseTree().getArtistId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }

                case TRANSACTION_getAlbumName: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    java.lang.String _result = ((PlaybackServiceBinder)this).service.getBrowseTree().getAlbumName();
                    reply.writeNoException();
                    // A null name is sent as an empty string, so the client never receives null
                    // here and cannot tell a missing value from an empty one.
                    reply.writeString(((_result!=null)?(_result):""));
                    return true;
                }

                case TRANSACTION_getTrackName: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // The title also comes from the browse tree, with the same null-to-empty
                    // mapping.
                    java.lang.String _result = ((PlaybackServiceBinder)this).service.getBrowseTree().getTitle();
                    reply.writeNoException();
                    reply.writeString(((_result!=null)?(_result):""));
                    return true;
                }

                case TRANSACTION_getArtistName: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // The artist name gets the same null-to-empty mapping as the album name.
                    java.lang.String _result = ((PlaybackServiceBinder)this).service.getBrowseTree().getArtistName();
                    reply.writeNoException();
                    reply.writeString(((_result!=null)?(_result):""));
                    return true;
                }

                case TRANSACTION_getData: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // The browse tree's path goes out under the getData code, again with null sent
                    // as an empty string.
                    java.lang.String _result = ((PlaybackServiceBinder)this).service.getBrowseTree().getPath();
                    reply.writeNoException();
                    reply.writeString(((_result!=null)?(_result):""));
                    return true;
                }

                case TRANSACTION_getCurrentSong: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    Song _result;

                    PlaybackServiceBinder serviceBinder = (PlaybackServiceBinder) this;

                    // An id of 0 selects the default Song(); any other id builds a Song from
                    // separate browse-tree reads plus playManager's duration.
                    long trackId = serviceBinder.service.getBrowseTree().getId();
                    if (trackId == 0){
                        _result = new Song();
                    }else {
                        final String albumName = serviceBinder.service.getBrowseTree().getAlbumName();
                        final long albumId = serviceBinder.service.getBrowseTree().getAlbumId();
                        final String artistName = serviceBinder.service.getBrowseTree().getArtistName();
                        final long artistId = serviceBinder.service.getBrowseTree().getArtistId();
                        final String trackName = serviceBinder.service.getBrowseTree().getTitle();
                        final String trackUri = serviceBinder.service.getBrowseTree().getPath();
                        // The long duration is narrowed by the (int) cast below, which keeps only
                        // the low 32 bits: 3000000000 becomes -1294967296.
                        final long duration = serviceBinder.playManager.getDuration();

                        _result = new Song(trackId, artistId, albumId,
                                trackName, albumName, artistName,
                                (int) duration,0, 0, trackUri);
                    }

                    reply.writeNoException();
                    // The flag is always 1 because _result is never null on either branch, so a
                    // reader using the nullable pattern always takes the present path.
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case TRANSACTION_indexOfTracks: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    long[] _arg0;
                    _arg0 = data.createLongArray();
                    // The binder's indexOfTracks result is written as-is.
                    int _result = ((PlaybackServiceBinder)this).indexOfTracks(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_shuffle: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).shuffle();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getAudioSessionId: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // Reaches through playManager into playerCore for the audio session id; no
                    // Proxy2 method sends this code.
                    int _result = ((PlaybackServiceBinder)this).playManager.playerCore.getAudioSessionId();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_setCurrentTrack : {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    long _arg0;
                    _arg0 = data.readLong();
                    ((PlaybackServiceBinder)this).setCurrentTrack(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getDuration: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // Goes to the binder's getDuration, not to playManager.getDuration as the
                    // getTrackDuration case does.
                    long _result = ((PlaybackServiceBinder)this).getDuration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }

                case TRANSACTION_getPosition: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    // Forwards to the binder's getPosition and writes the long result.
                    long _result  = ((PlaybackServiceBinder)this).getPosition();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }

                // Sends the flag to session.setActive. No method on IMusicService issues this
                // code.
                case TRANSACTION_setSessionEnabled: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    boolean _arg0;
                    _arg0 = 0 != data.readInt();
                    ((PlaybackServiceBinder)this).session.setActive(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_cycleRepeat: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).cycleRepeat();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_reload: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).reload();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_stop: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).stop();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_previous: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).previous();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_release: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).release();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_skipForward: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).skipForward();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getShuffleMode: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _result = ((PlaybackServiceBinder)this).getShuffleMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getRepeatMode: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _result = ((PlaybackServiceBinder)this).getRepeatMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_setRepeatMode: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _arg0;
                    _arg0 = data.readInt();
                    ((PlaybackServiceBinder)this).playManager.setRepeatMode(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setSpeed: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    int _arg0;
                    _arg0 = data.readInt();
                    ((PlaybackServiceBinder)this).setSpeed(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_restartQueue: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).restartQueue();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_clearQueue: {
                    data.enforceInterface("dev.android.player.business.service.IMusicService");
                    ((PlaybackServiceBinder)this).clearQueue();
                    reply.writeNoException();
                    return true;
                }

            }
            // Codes not matched above go to Binder.onTransact, which handles the framework's
            // reserved codes and returns false otherwise, so the caller's transact then returns
            // false.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation over a remote IBinder. Each method obtains two pooled
         * Parcels, writes the token and arguments, and makes a synchronous transact. It then calls
         * readException, so an exception written by the service is rethrown here, and reads any
         * result. Both Parcels are recycled in finally, so they return to the pool even when
         * transact or readException throws.
         */
        public static class Proxy2 implements IMusicService {

            /**
             * Every call transacts on this handle, and asBinder returns it unchanged; it is public
             * and not final, so assigning it redirects later calls.
             */
            public IBinder remote;

            /**
             * There is no null check here: a null remote surfaces as NullPointerException on the
             * first method call.
             */
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Hands back the remote handle so the proxy can be compared with, or passed on as, the
             * underlying binder.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The array is read from reply inside the try, before finally recycles it, and
             * returned only afterwards.
             */
            @Override
            public long[] getQueue() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long[] result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_getQueue, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = reply.createLongArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Writes the token then the path, the two items the openFile case reads; the reply is
             * checked only for an exception.
             */
            @Override
            public void openFile(String path) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeString(path);
                    boolean status = remote.transact(Stub.TRANSACTION_openFile, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Write order is long array, int, long, int, then boolean as int, which the
             * enqueueTracks case reads back in the same order; autoshuffle true sends 1 and false
             * sends 0.
             */
            @Override
            public void enqueueTracks(long[] tracks, int podcastSort, long parentId,
                                      int position, boolean autoshuffle) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeLongArray(tracks);
                    data.writeInt(podcastSort);
                    data.writeLong(parentId);
                    data.writeInt(position);
                    data.writeInt(((autoshuffle) ? (1) : (0)));
                    boolean status = remote.transact(Stub.TRANSACTION_enqueueTracks, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token only; the reply holds just the no-exception header, which readException
             * consumes, and a remote failure is rethrown from that call.
             */
            @Override
            public void pause() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_pause, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same shape as pause, sent under the resume code.
             */
            @Override
            public void resume() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_resume, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call; readException is still needed so a failure inside the service
             * reaches this caller.
             */
            @Override
            public void reload() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_reload, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's stop, checked for a remote exception.
             */
            @Override
            public void stop() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_stop, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's skipForward, checked for a remote exception.
             */
            @Override
            public void skipForward() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_skipForward, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The array goes as a length-prefixed long array and the answer returns as one int,
             * read after readException so an error header is not misread as the index.
             */
            @Override
            public int indexOfTracks(long[] track) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeLongArray(track);
                    boolean status = remote.transact(Stub.TRANSACTION_indexOfTracks, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Reads the long from the binder's getProgress; getPosition and getDuration each use
             * their own code.
             */
            @Override
            public long getProgress() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_getProgress, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * The position travels as one long and, on arrival, goes to playManager.seekTo.
             */
            @Override
            public void seekTo(long position) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeLong(position);
                    boolean status = remote.transact(Stub.TRANSACTION_seekTo, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's restartQueue.
             */
            @Override
            public void restartQueue() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_restartQueue, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's clearQueue.
             */
            @Override
            public void clearQueue() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_clearQueue, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * index1 is written first and becomes the first argument of the binder's
             * moveQueueItem, and index2 the second; swapping the writes would swap them on the
             * service.
             */
            @Override
            public void moveQueueItem(int index1, int index2) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeInt(index1);
                    data.writeInt(index2);
                    boolean status = remote.transact(Stub.TRANSACTION_moveQueueItem, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's next.
             */
            @Override
            public void next() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_next, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's reset.
             */
            @Override
            public void reset() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_reset, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Decodes the Stub's 1 or 0; any non-zero int yields true.
             */
            @Override
            public boolean isPlaying() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_isPlaying, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Sent under the setRepeat code, answered by the binder's setRepeat; setRepeatMode
             * uses a different code that the Stub routes to playManager.
             */
            @Override
            public void setRepeat(int repeatMode) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeInt(repeatMode);
                    boolean status = remote.transact(Stub.TRANSACTION_setRepeat, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The flag is sent as int 1 or 0 and read back on the service as any non-zero value
             * meaning true.
             */
            @Override
            public void setShuffle(boolean shuffleMode) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeInt(((shuffleMode) ? (1) : (0)));
                    boolean status = remote.transact(Stub.TRANSACTION_setShuffle, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's cycleRepeat.
             */
            @Override
            public void cycleRepeat() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_cycleRepeat, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's shuffle, on a different code from setShuffle.
             */
            @Override
            public void shuffle() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_shuffle, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's previous.
             */
            @Override
            public void previous() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_previous, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token-only call to the binder's release.
             */
            @Override
            public void release() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_release, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Order is long array, int position, long sourceId, int sourceType, matching the four
             * reads in the insertTracks case; only positions matter on the wire, not parameter
             * names.
             */
            @Override
            public void insertTracks(long[] track, int position, long sourceId,
                                     int sourceType) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeLongArray(track);
                    data.writeInt(position);
                    data.writeLong(sourceId);
                    data.writeInt(sourceType);
                    boolean status = remote.transact(Stub.TRANSACTION_insertTracks, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sent under the getDuration code, answered by the binder's getDuration, not the
             * getTrackDuration code that reads playManager directly.
             */
            @Override
            public long getDuration() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_getDuration, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Reads one int from the binder's getRepeatMode after checking the exception header.
             */
            @Override
            public int getRepeatMode() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_getRepeatMode, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Reads one int from the binder's getShuffleMode after checking the exception header.
             */
            @Override
            public int getShuffleMode() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_getShuffleMode, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * The speed goes as one int and is forwarded unchanged to the binder's setSpeed.
             */
            @Override
            public void setSpeed(int playbackSpeed) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeInt(playbackSpeed);
                    boolean status = remote.transact(Stub.TRANSACTION_setSpeed, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The value reaches playManager.setRepeatMode on the service, not the binder's
             * setRepeat.
             */
            @Override
            public void setRepeatMode(int repeatMode) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeInt(repeatMode);
                    boolean status = remote.transact(Stub.TRANSACTION_setRepeatMode, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads the long from the binder's getPosition.
             */
            @Override
            public long getPosition() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_getPosition, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * The id travels as one long to the binder's setCurrentTrack.
             */
            @Override
            public void setCurrentTrack(long id) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    data.writeLong(id);
                    boolean status = remote.transact(Stub.TRANSACTION_setCurrentTrack, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads one int from the binder's getQueueIndex; no Proxy2 method sends the
             * getQueueSize code, so the queue length cannot be fetched through this class.
             */
            @Override
            public int getQueueIndex() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("dev.android.player.business.service.IMusicService");
                    boolean status = remote.transact(Stub.TRANSACTION_getQueueIndex, data, reply,
                            defaultFlags);
                    if (!status) {
                        int ignored = defaultFlags;
                    }
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

        }

        /**
         * Codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1, so openFile is 1 and
         * clearQueue is 49. Only the code selects a case, so Stub and any Proxy2 it talks to must
         * share this exact numbering; shifting one side routes calls to a different case on the
         * other.
         */
        static final int TRANSACTION_openFile = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_enqueueTracks = (IBinder.FIRST_CALL_TRANSACTION + 1);
        /**
         * Offsets 2, 13, 15, 18 to 29, 32 and 36 have cases in onTransact but no sending method in
         * Proxy2; a client reaches them only by calling transact with the code itself.
         */
        static final int TRANSACTION_play = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_resume = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_setShuffle = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_next = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_insertTracks = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setRepeat = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_moveQueueItem = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_isPlaying = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getQueue = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getQueueSize = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getQueueIndex = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getTrackDuration = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getProgress = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_seekTo = (IBinder.FIRST_CALL_TRANSACTION + 17);
        /**
         * Offsets 18, 21 and 22 return a long id, or Integer.MIN_VALUE as a long when there is no
         * track to report.
         */
        static final int TRANSACTION_getTrackId = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_getTrack = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getTrackAtIndex = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getNextTrackId = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_getPreviousTrackId = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getAlbumId = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_getArtistId = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_getAlbumName = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_getTrackName = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_getArtistName = (IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_getData = (IBinder.FIRST_CALL_TRANSACTION + 28);
        /**
         * Offset 29 always replies with a presence flag of 1 followed by a parcelled Song.
         */
        static final int TRANSACTION_getCurrentSong = (IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_indexOfTracks = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_shuffle = (IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_getAudioSessionId = (IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_setCurrentTrack = (IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_getDuration = (IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_getPosition = (IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_setSessionEnabled = (IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_cycleRepeat = (IBinder.FIRST_CALL_TRANSACTION + 37);
        static final int TRANSACTION_reload = (IBinder.FIRST_CALL_TRANSACTION + 38);
        static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 39);
        static final int TRANSACTION_previous = (IBinder.FIRST_CALL_TRANSACTION + 40);
        static final int TRANSACTION_release = (IBinder.FIRST_CALL_TRANSACTION + 41);
        static final int TRANSACTION_skipForward = (IBinder.FIRST_CALL_TRANSACTION + 42);
        static final int TRANSACTION_getShuffleMode = (IBinder.FIRST_CALL_TRANSACTION + 43);
        static final int TRANSACTION_getRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 44);
        static final int TRANSACTION_setRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 45);
        static final int TRANSACTION_setSpeed = (IBinder.FIRST_CALL_TRANSACTION + 46);
        static final int TRANSACTION_restartQueue = (IBinder.FIRST_CALL_TRANSACTION + 47);
        static final int TRANSACTION_clearQueue = (IBinder.FIRST_CALL_TRANSACTION + 48);

    }
}
