// Stand-in for androidx.lifecycle.MutableLiveData under its minified name w_2.
package androidx.lifecycle;

public class w_2<T> extends MutableLiveData<T> {
}
