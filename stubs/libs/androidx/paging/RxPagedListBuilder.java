// Stand-in for androidx.paging:paging-rxjava2 (RxPagedListBuilder), which the Maven registry this
// build uses does not serve: only the members this project calls.
package androidx.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds PagedLists from a DataSource.Factory as an Observable: one PagedList on subscription, and
 * a new one, from a new data source, each time the current data source is invalidated. Pages load
 * on the fetch scheduler; the lists are told of new pages on the main thread.
 */
public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private Scheduler fetchScheduler = Schedulers.io();

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public RxPagedListBuilder<Key, Value> setFetchScheduler(Scheduler scheduler) {
        this.fetchScheduler = scheduler;
        return this;
    }

    public Observable<PagedList<Value>> buildObservable() {
        final Scheduler scheduler = fetchScheduler;
        final Executor fetchExecutor = command -> scheduler.scheduleDirect(command);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Executor notifyExecutor = mainHandler::post;
        return Observable.create(emitter -> {
            Runnable load = new Runnable() {
                @Override
                public void run() {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    DataSource<Key, Value> dataSource = dataSourceFactory.create();
                    final Runnable reload = this;
                    dataSource.addInvalidatedCallback(() -> {
                        if (!emitter.isDisposed()) {
                            scheduler.scheduleDirect(reload);
                        }
                    });
                    PagedList<Value> pagedList = new PagedList.Builder<>(dataSource, config)
                            .setFetchExecutor(fetchExecutor)
                            .setNotifyExecutor(notifyExecutor)
                            .build();
                    // In this stub the list is emitted on the fetch scheduler's thread. The
                    // library's observable is observed on its notify scheduler, so there each
                    // PagedList arrives on the main thread by default.
                    emitter.onNext(pagedList);
                }
            };
            scheduler.scheduleDirect(load);
        });
    }
}
