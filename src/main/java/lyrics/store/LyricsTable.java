package lyrics.store;

/**
 * One table of lyrics.db: the SQL that creates it and the SQL that drops it.
 */
public interface LyricsTable {
    String getCreateSql();

    String getDropSql();
}
