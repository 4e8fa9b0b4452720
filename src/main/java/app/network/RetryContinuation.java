package app.network;

import app.internal.ContinuationBase;

import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Frame for sendWithRetry; request, client, deadlines and iterator are fields so they persist
 * across each suspension.
 */
public final class RetryContinuation extends ContinuationBase {
    public OkHttpClient client;
    public String cacheKey;
    public long deadlineMillis;
    public long startMillis;
    public Request nextRequest;
    public Request request;
    public int retryCount;
    public Object result;
    public PayAttemptState session;
    public int state;
    public String url;
    public Iterator iterator;
    public List items;
    public String name;
    public final PayRetryRunner owner;

    public RetryContinuation(PayRetryRunner payRetryRunner, ContinuationBase continuation) {
        super(continuation);
        this.owner = payRetryRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the saved step stays in the low bits for sendWithRetry.
        this.state |= Integer.MIN_VALUE;
        return this.owner.sendWithRetry(null, null, null, this);
    }
}
