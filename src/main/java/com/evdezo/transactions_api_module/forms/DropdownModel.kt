/*
 * A dropdown row's items and optional preselection travel through sourceSubject, picks travel
 * through selectionSubject, and the item text comes from a replaceable mapper. Both are
 * BehaviorSubjects, so a subscriber that arrives late still gets the latest items and pick.
 */
package com.evdezo.transactions_api_module.forms

import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * A pick-one field. Items are shown through toStringMapper; the picked item comes out of
 * selections. Setting dataSource replaces the items and, when setSelection is given, picks it.
 */
class DropdownModel<T>(
    val hint: String = "",
    toStringMapper: (item: T) -> String = { it.toString() },
    override val id: String
) : FormModel(id) {

    private var mapper: (item: T) -> String = toStringMapper

    val toStringMapper: (item: T) -> String
        get() = mapper

    var customizations: TextInputLayout.() -> Unit = {}

    // Seeded with an empty list and no selection, so the !! in the dataSource getter always finds
    // a value.
    val sourceSubject: BehaviorSubject<DataSource<T>> =
        BehaviorSubject.createDefault(DataSource(emptyList(), null))

    val selectionSubject: BehaviorSubject<T> = BehaviorSubject.create()

    val selections: Observable<T> = selectionSubject

    var dataSource: DataSource<T>
        get() = sourceSubject.value!!
        set(value) = sourceSubject.onNext(value)

    // Only later reads of toStringMapper see the new mapper, because nothing is emitted when it
    // changes.
    fun setToStringMapper(toStringMapper: (item: T) -> String) {
        mapper = toStringMapper
    }

    data class DataSource<T>(val dataSource: List<T>, val setSelection: T?)
}
