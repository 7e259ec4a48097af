// Stand-in for androidx.lifecycle.MutableLiveData (not served here): a LiveData anyone may set or
// post.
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
}
