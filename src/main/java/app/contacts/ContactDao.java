/*
 * Contact storage in suspend style: each method takes a Continuation and returns Object, covering
 * deletion of temporary rows, lookup by phone number, and single or batch insert.
 */
package app.contacts;

import java.util.List;

import kotlin.Unit;

import events.CandidateOpenedEvent;

import kotlin.coroutines.Continuation;

public interface ContactDao {
    Object deleteTemporary(Continuation<? super Unit> continuation);

    Object getByPhoneNumber(String phoneNumber, Continuation<? super CandidateOpenedEvent> continuation);

    Object insert(CandidateOpenedEvent contact, Continuation<? super Unit> continuation);

    Object insertAll(List<CandidateOpenedEvent> contacts, Continuation<? super Unit> continuation);
}
