/*
 * A provider whose getSortOrders always returns Kotlin's shared EmptyList.INSTANCE, so none of its
 * three static instances offers any sort choice, and the public constructor allows more instances.
 */
package sortdialog;



import java.util.List;

import kotlin.collections.EmptyList;

public class SortOptionDefaults implements SortOrderProvider {

     public static final SortOptionDefaults defaultInstance = new SortOptionDefaults();
     public static final SortOptionDefaults secondInstance = new SortOptionDefaults();

    public static final SortOptionDefaults thirdInstance = new SortOptionDefaults();



    @Override
    public List getSortOrders() {
        return EmptyList.INSTANCE;
    }


    public SortOptionDefaults(){

        }



}
