package app.network;

import app.coroutines.Continuation2;
import app.internal.ContinuationBase;

import java.util.ArrayList;

public final class ItemsContinuation extends ContinuationBase {
    public ArrayList items;
    public Object result;
    public int state;

    public ItemsContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sign bit flags a resumed call into fetchUrlList; the saved step in the low bits stays.
        this.state |= Integer.MIN_VALUE;
        DomainProbe probe = DomainProbe.instance;
        return DomainProbe.fetchUrlList(this);
    }
}
