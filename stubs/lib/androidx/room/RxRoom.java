// Stand-in for the RxJava 2 entry points of androidx.room:room-rxjava2 that the DAOs call
// (createSingle, and createFlowable with a transaction flag): the registry serves that artifact
// only as 2.0.0, which lacks them. Written from the DAOs' calls; it runs the real queries.
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public class RxRoom {
    public static final Object NOTHING = new Object();

    /** Runs the query once per subscription; a null result is an EmptyResultSetException. */
    public static <T> SingleCreate<T> createSingle(final Callable<T> callable) {
        return new SingleCreate<>(emitter -> {
            try {
                T value = callable.call();
                if (value == null) {
                    throw new EmptyResultSetException("Query returned empty result set");
                }
                emitter.onSuccess(value);
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** Runs the query on subscription and again after each change of the tables; null results are skipped. */
    public static <T> FlowableFlatMapMaybe<Object, T> createFlowable(final RoomDatabase database, boolean inTransaction,
            final String[] tableNames, Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        final Maybe<T> query = Maybe.fromCallable(callable);
        Flowable<Object> changes = Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(NOTHING);
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
            if (!emitter.isCancelled()) {
                emitter.onNext(NOTHING);
            }
        }, BackpressureStrategy.LATEST);
        return new FlowableFlatMapMaybe<>(changes.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler),
                ignored -> query, false, Integer.MAX_VALUE);
    }
}
