package app.store;

import android.content.Context;
import android.database.Cursor;

import app.database.provider.DatabaseProvider;

import app.analytics.e_2;
import app.analytics.f_2;

import p9.b_2;

import java.util.ArrayList;
import java.util.List;

public class MediaPathQuery {

    public static MediaPathQuery instance;

    //Singleton Class
    public static final MediaPathQuery getInstance(){
        if(instance==null){
            synchronized (MediaPathQuery.class) {
                instance = new MediaPathQuery();
            }
        }
        return instance;
    }


    // fetches the paths stored with type 1 in the incexc table
    public List<String> queryMusicPaths(Context context) {

        List<String> list = new ArrayList<>();
        b_2 database = DatabaseProvider.getDatabase(context);

        String data = "data";
        String table = "incexc";

        String selection = "type=?";

        f_2 builder = new f_2(table);
        builder.c = new String[]{data};
        builder.d = selection;
        builder.e = new String[]{String.valueOf(1)};
        e_2 query = builder.b();

        try {

        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = ((i1.a_2) database.J())
                .e(query)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    String path = cursor.getString(0);
                    list.add(path);
                }
            }
        }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }



        return list;
    }

}
