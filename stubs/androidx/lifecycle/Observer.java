// Stand-in for androidx.lifecycle.Observer (not served here): receives each value a LiveData delivers.
package androidx.lifecycle;

public interface Observer<T> {

    void onChanged(T value);
}
