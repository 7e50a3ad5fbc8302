/*
 * Serves the contact queries of the pick-a-contact tests from fixed in-memory cursors.
 * Phone-number uris get a cursor with contact id and number columns; every other uri gets a
 * contact cursor with id, name and has-number columns. Each cursor holds its one row only for id 7
 * and is otherwise empty. Inserts, updates, deletes and type lookups change nothing.
 */
package com.cyviro.xs.customers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The phone's contacts for the pick-a-contact tests (Robolectric has no contacts provider): one contact, id 7,
 * 刘洋 with the number 139 1111 2222, answered to the contact's uri and to the phone numbers query.
 */
public class PhoneContacts extends ContentProvider {

    /**
     * The contact branch gives a row only for a uri equal to this one: the Contacts content uri
     * with the segment 7 appended.
     */
    static final Uri CONTACT = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This is a prefix match, so a phone uri with extra path segments still lands here. It is
        // checked before the contact branch.
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The number row comes back only when the first selection argument is "7"; null
            // arguments or any other id give an empty cursor that still has the two columns.
            if (selectionArgs != null && "7".equals(selectionArgs[0])) {
                phones.addRow(new Object[]{"7", "139 1111 2222"});
            }
            return phones;
        }
        MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        // Uri equality is exact, so another id or an extra path segment gives an empty cursor
        // rather than null.
        if (uri.equals(CONTACT)) {
            contact.addRow(new Object[]{"7", "刘洋", 1});
        }
        return contact;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
