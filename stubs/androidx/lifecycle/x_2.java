// Stand-in for androidx.lifecycle.Observer under its minified name x_2 (onChanged is a).
package androidx.lifecycle;

public interface x_2<T> extends Observer<T> {

    void a(T t);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
