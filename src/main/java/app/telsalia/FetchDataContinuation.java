package app.telsalia;

import app.coroutines.ContinuationBase;
import app.intrinsics.SuspendMarker;
import app.result.ResultBox;

public final class FetchDataContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final RuleRepository repository;

    public FetchDataContinuation(RuleRepository ruleRepository, ContinuationBase continuation) {
        super(continuation);
        this.repository = ruleRepository;
    }

    @Override // app.coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes fetchRules through this object.
        Object objFetchRules = this.repository.fetchRules(this);
        // A suspension marker is returned bare; any other value is wrapped in ResultBox.
        return objFetchRules == SuspendMarker.COROUTINE_SUSPENDED ? objFetchRules : new ResultBox(objFetchRules);
    }
}
