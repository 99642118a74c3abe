package fentavan.unpdsb.interfaces;

/**
 * Click on a list item: the item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
