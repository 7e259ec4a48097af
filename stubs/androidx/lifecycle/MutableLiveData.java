// Stand-in for androidx.lifecycle.MutableLiveData (not served here): a LiveData anyone may set or
// post (postValue also under its minified name j).
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    /** postValue under its minified name. */
    public void j(T value) {
        postValue(value);
    }
}
