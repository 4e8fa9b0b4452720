package androidx.lifecycle;

/**
 * LiveData (lifecycle-livedata-core) under the members its post-value task reads: the data lock
 * (a), the pending value (f), the not-set marker (k) and setValue (i).
 */
public abstract class K_2 extends LiveData<Object> {
    public static final Object k = NOT_SET;

    public Object getA() {
        return mDataLock;
    }

    public Object getF() {
        return mPendingData;
    }

    public void setF(Object value) {
        mPendingData = value;
    }

    public void i(Object value) {
        setValue(value);
    }
}
