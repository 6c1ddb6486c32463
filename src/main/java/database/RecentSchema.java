package database;

import app.analytics.b_2;
import app.analytics.c_2;

public class RecentSchema extends c_2.a_2
{

    /**
     * total_count starts at 1 when an insert leaves it out.
     */
    @Override
    public void d(b_2 db)
    {
        ((i1.a_2) db).z.execSQL("CREATE TABLE IF NOT EXISTS recent (songid LONG NOT NULL,timeplayed LONG NOT NULL,total_count INTEGER NOT NULL DEFAULT 1);");

    }

    @Override
    public void g(b_2 db, int oldVersion, int newVersion)
    {

    }


    /**
     * Drops and recreates recent, so all play history is lost whatever the versions are.
     */
    @Override
    public void e(b_2 db, int oldVersion, int newVersion)
    {
        ((i1.a_2) db).z.execSQL("DROP TABLE IF EXISTS recent");
        d(db);
    }

    public RecentSchema() {super(1);}

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static final RecentSchema getInstance() {
        if (instance == null) {
            synchronized (RecentSchema.class) {
                instance = new RecentSchema();
                }
        }
        return instance;
    }

    public static RecentSchema instance;



}
