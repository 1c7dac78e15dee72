package com.raizlabs.android.dbflow.structure;

import rx.Completable;
import rx.schedulers.Schedulers;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): runs a model's database
 * work on RxJava's io scheduler.
 */
public class AsyncModel<T extends BaseModel> {

    private final T model;

    AsyncModel(T model) {
        this.model = model;
    }

    public void delete() {
        Completable.fromAction(model::delete).subscribeOn(Schedulers.io()).subscribe();
    }
}
