/*
 * Continuation used by RuleRepository.fetchRules; on resume it stores the value, flags label and
 * calls fetchRules again with itself.
 */
package app.telsalia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultBox;

public final class FetchDataContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RuleRepository repository;

    public FetchDataContinuation(RuleRepository ruleRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = ruleRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchRules = this.repository.fetchRules(this);
        // The suspension marker is returned as is so the caller suspends too; any finished value
        // is wrapped in a ResultBox.
        return objFetchRules == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchRules : new ResultBox(objFetchRules);
    }
}
