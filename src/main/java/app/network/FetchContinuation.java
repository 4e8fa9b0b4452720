package app.network;

import app.coroutines.Continuation2;
import app.internal.ContinuationBase;

import java.io.IOException;

public final class FetchContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public FetchContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) throws IOException {
        this.result = o;
        // OR sets just the sign bit, flagging a resumed call while keeping the step in label.
        this.label |= Integer.MIN_VALUE;
        return ImageFetcher.fetchImage(this);
    }
}
