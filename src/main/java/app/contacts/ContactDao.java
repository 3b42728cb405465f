package app.contacts;

import java.util.List;

import kotlinsupport.UnitValue;

import entities.CandidateOpenedEvent;

import callbacks.AdLoadListener;

/**
 * Each method takes a continuation and returns Object, in the shape Room generates for suspending
 * DAO calls.
 */
public interface ContactDao {
    Object deleteTemporary(AdLoadListener<? super UnitValue> continuation);

    Object getByPhoneNumber(String phoneNumber, AdLoadListener<? super CandidateOpenedEvent> continuation);

    Object insert(CandidateOpenedEvent contact, AdLoadListener<? super UnitValue> continuation);

    Object insertAll(List<CandidateOpenedEvent> contacts, AdLoadListener<? super UnitValue> continuation);
}
