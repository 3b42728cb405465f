/*
 * Stores and reads contact rows through Room for suspend callers. Each method wraps its SQL in a
 * Callable that CoroutinesRoom.execute runs, and the Continuation receives the result. Both
 * inserts share one insertion adapter that maps a CandidateOpenedEvent's five properties onto the
 * contacts columns. The delete of temporary rows reuses one prepared statement. The phone lookup
 * maps the first matching cursor row back into a CandidateOpenedEvent, or gives null when no row
 * matches.
 */
package app.contacts;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import events.CandidateOpenedEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the contacts table. Writes pass true for the transaction flag to
 * CoroutinesRoom.execute, and the lookup passes false.
 */
public final class ContactDaoImpl implements ContactDao {
	/**
	 * Database that every statement, query and transaction here runs against.
	 */
	private final RoomDatabase __db;
	/**
	 * Builds and binds the INSERT OR REPLACE statement that insert and insertAll share, so a row
	 * that conflicts with an existing key replaces it instead of failing.
	 */
	private final EntityInsertionAdapter<CandidateOpenedEvent> __insertionAdapterOfCandidateOpenedEvent;
	/**
	 * Reusable delete statement: deleteTemporary acquires it before use and must release it
	 * afterwards.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteTemporary;

	public ContactDaoImpl(RoomDatabase __db) {
		super();
		this.__db = __db;
		this.__insertionAdapterOfCandidateOpenedEvent = new EntityInsertionAdapter<CandidateOpenedEvent>(__db) {

			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `contacts` (`contact_id`,`phone_number`,`contact_name`,`img_url`,`temporary`) VALUES (?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, CandidateOpenedEvent value) {
				// Each nullable property binds SQL NULL instead of being unboxed, so a null field
				// never throws; positions 1 to 5 follow the column order in the query above.
				if (value.getContactId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, value.getContactId());
				}
				if (value.getPhoneNumber() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getPhoneNumber());
				}
				if (value.getContactName() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getContactName());
				}
				if (value.getImgUrl() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getImgUrl());
				}
				final Integer _tmp;
				// The Boolean flag is stored as an integer: true becomes 1, false becomes 0 and
				// null stays NULL; the temporary-row delete matches only rows holding 1.
				_tmp = value.getTemporary() == null ? null : (value.getTemporary() ? 1 : 0);
				if (_tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, _tmp.intValue());
				}
			}
		};
		this.__preparedStmtOfDeleteTemporary = new SharedSQLiteStatement(__db) {

			@Override
			public String createQuery() {
				return "DELETE FROM contacts WHERE `temporary` = 1";
			}
		};

		new SharedSQLiteStatement(__db) {

			@Override
			public String createQuery() {
				return "DELETE FROM contacts";
			}
		};
	}

	@Override
	public Object deleteTemporary(final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// acquire hands out the shared statement, and the release in finally returns it
				// even when the delete throws.
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemporary.acquire();
				// If executeUpdateDelete throws, setTransactionSuccessful is never reached and
				// endTransaction rolls back, so the table stays unchanged.
				__db.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteTemporary.release(_stmt);
				}
			}
		}, continuation);
	}

	@Override
	public Object getByPhoneNumber(final String phoneNumber,
	                               final Continuation<? super CandidateOpenedEvent> continuation) {
		final String _sql = "\n"
				+ "        SELECT *\n"
				+ "        FROM contacts\n"
				+ "        WHERE phone_number=?\n"
				+ "        LIMIT 1\n"
				+ "        ";
		// Query with one bind slot for the phone number; it is released in the finally block after
		// the cursor closes.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null number binds NULL, and in SQL "phone_number = NULL" matches no row, so the lookup
		// then yields null.
		if (phoneNumber == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, phoneNumber);
		}
		// Lets cancellation of the calling coroutine cancel the running query.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CandidateOpenedEvent>() {
			@Override
			public CandidateOpenedEvent call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Column indexes are looked up by name, so the mapping does not depend on the
					// column order that SELECT * returns; a missing column throws.
					final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
					final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
					final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
					final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
					final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary");
					final CandidateOpenedEvent _result;
					// LIMIT 1 gives at most one row, and an empty cursor makes the result null.
					if (_cursor.moveToFirst()) {
						final Long _tmpContactId;
						if (_cursor.isNull(_cursorIndexOfContactId)) {
							_tmpContactId = null;
						} else {
							_tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
						}
						final String _tmpPhoneNumber;
						if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
							_tmpPhoneNumber = null;
						} else {
							_tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
						}
						final String _tmpContactName;
						if (_cursor.isNull(_cursorIndexOfContactName)) {
							_tmpContactName = null;
						} else {
							_tmpContactName = _cursor.getString(_cursorIndexOfContactName);
						}
						final String _tmpImgUrl;
						if (_cursor.isNull(_cursorIndexOfImgUrl)) {
							_tmpImgUrl = null;
						} else {
							_tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
						}
						final Boolean _tmpTemporary;
						final Integer _tmp;
						if (_cursor.isNull(_cursorIndexOfTemporary)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getInt(_cursorIndexOfTemporary);
						}
						// Any nonzero integer reads back as true, zero as false and NULL as null,
						// mirroring how bind writes the flag.
						_tmpTemporary = _tmp == null ? null : _tmp != 0;
						_result = new CandidateOpenedEvent(_tmpContactId,_tmpPhoneNumber,_tmpContactName,_tmpImgUrl,_tmpTemporary);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	@Override
	public Object insert(final CandidateOpenedEvent contact, final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				__db.beginTransaction();
				try {
					// Runs inside its own transaction, so the row commits only after
					// setTransactionSuccessful.
					__insertionAdapterOfCandidateOpenedEvent.insert(contact);
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					__db.endTransaction();
				}
			}
		}, continuation);
	}

	@Override
	public Object insertAll(final List<CandidateOpenedEvent> contacts,
	                        final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				__db.beginTransaction();
				try {
					// All rows are written in one transaction: if any insert throws,
					// endTransaction rolls back the rows already written.
					__insertionAdapterOfCandidateOpenedEvent.insert(contacts);
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					__db.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * Returns an empty list, because the only non-primitive mapping (Boolean to integer) is done
	 * inline in bind and in the cursor read.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
