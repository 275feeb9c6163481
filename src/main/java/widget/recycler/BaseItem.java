/*
 * Base row that keeps its bean in the public data field and ignores detach.
 */
package widget.recycler;

public abstract class BaseItem<T> implements AdapterItem {

    public T data;

    public BaseItem(T bean) {
        this.data = bean;
    }

    @Override
    public void onDetached() {

    }

}
