// Stand-in for Room's RxJava 2 support (androidx.room:room-rxjava2), which no registry serves. The
// DAO code that Room generates calls it: each stream runs its query at once and again whenever
// one of its tables changes.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxRoom {
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction, String[] tableNames,
            Callable<T> callable) {
        return createObservable(database, inTransaction, tableNames, callable).toFlowable(BackpressureStrategy.LATEST);
    }

    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction, String[] tableNames,
            Callable<T> callable) {
        // Unlike Room, which queries on the database's executor and skips null results, this stub
        // queries on the subscribing or invalidating thread and fails on a null result.
        return Observable.create(source -> {
            ObservableEmitter<T> emitter = source.serialize();
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    query(database, inTransaction, callable, emitter);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            query(database, inTransaction, callable, emitter);
        });
    }

    private static <T> void query(RoomDatabase database, boolean inTransaction, Callable<T> callable,
            ObservableEmitter<T> emitter) {
        if (emitter.isDisposed()) return;
        try {
            emitter.onNext(inTransaction ? database.runInTransaction(callable) : callable.call());
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}
