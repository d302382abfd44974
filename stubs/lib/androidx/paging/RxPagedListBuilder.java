/*
 * Stand-in for RxPagedListBuilder of androidx.paging:paging-rxjava2, which no registry here serves.
 * Only the members the app calls: it emits a PagedList built from the DataSource.Factory, and a
 * fresh one each time the current DataSource is invalidated (e.g. by a Room table change); like the
 * library, it never emits a list whose source was invalidated while it loaded (a detached one).
 */
package androidx.paging;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.Observable;

public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> mDataSourceFactory;
    private final PagedList.Config mConfig;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        mDataSourceFactory = dataSourceFactory;
        mConfig = new PagedList.Config.Builder().setPageSize(pageSize).build();
    }

    public Observable<PagedList<Value>> buildObservable() {
        return Observable.create(emitter -> {
            Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
            Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
            Object lock = new Object();
            DataSource<?, ?>[] current = new DataSource<?, ?>[1];
            Runnable[] load = new Runnable[1];
            DataSource.InvalidatedCallback onInvalidated = () -> fetchExecutor.execute(load[0]);
            load[0] = () -> {
                if (emitter.isDisposed()) {
                    return;
                }
                // As the library does: a source invalidated during its first load gives a detached,
                // empty list, so a fresh source is loaded until the list holds.
                PagedList<Value> list;
                do {
                    DataSource<Key, Value> dataSource = mDataSourceFactory.create();
                    synchronized (lock) {
                        if (current[0] != null) {
                            current[0].removeInvalidatedCallback(onInvalidated);
                        }
                        current[0] = dataSource;
                    }
                    dataSource.addInvalidatedCallback(onInvalidated);
                    list = new PagedList.Builder<>(dataSource, mConfig)
                            .setNotifyExecutor(notifyExecutor)
                            .setFetchExecutor(fetchExecutor)
                            .build();
                } while (list.isDetached() && !emitter.isDisposed());
                if (!emitter.isDisposed()) {
                    emitter.onNext(list);
                }
            };
            emitter.setCancellable(() -> {
                synchronized (lock) {
                    if (current[0] != null) {
                        current[0].removeInvalidatedCallback(onInvalidated);
                    }
                }
            });
            load[0].run();
        });
    }
}
