/*
 * Lets a heap element record which heap holds it and its array index.
 */
package app.velvetec;

public interface HeapNode {
    PriorityHeap<?> getHeap();
    void setHeap(PriorityHeap<?> heap);

    int getIndex();
    void setIndex(int index);
}
