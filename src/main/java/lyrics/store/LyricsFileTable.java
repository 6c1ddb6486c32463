package lyrics.store;

/**
 * Table "lyrics": one row per song key, pointing at the lyrics file on disk. sources is one of
 * AUTO_MATCH, LOCAL_FILE or CUSTOM_CLIP; expired_time is in seconds, -1 for never.
 */
public class LyricsFileTable implements LyricsTable {
    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS lyrics ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, song_key TEXT UNIQUE, path TEXT, sources TEXT, "
            + "extension TEXT, update_time INTEGER, expired_time INTEGER)";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS lyrics";

    @Override
    public String getCreateSql() {
        return CREATE_SQL;
    }

    @Override
    public String getDropSql() {
        return DROP_SQL;
    }
}
