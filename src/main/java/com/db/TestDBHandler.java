/*
 * Stores and reads quiz entries in a local table named testList. Each method opens its own
 * DBAdapter, runs one insert, query, update or delete, and closes the cursor and adapter in
 * finally. saveData writes rows that carry an id plus a group value in the title column. The three
 * list readers filter by that group (all rows, price '0', or paid 'Y'), while getDataByTestId
 * filters by id. Paid state is a string in the paid column where 'Y' marks a bought entry:
 * updateArticalInfo writes it, isPaid and getPaidStatus read it, and deleteRows clears a group
 * while keeping 'Y' rows. No state is shared between calls, and exceptions inside the try blocks
 * are printed and turned into an empty list, 0 or the initial status instead of being thrown.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dto.TestItem;
import com.utils.Constants;

import java.util.ArrayList;

/**
 * Holds only static methods, so callers need no setup or call order beyond passing a Context each
 * time.
 */
public class TestDBHandler {

    /**
     * Copies the TestItem fields into one testList row, storing titleType in title and the item's
     * own title in tTitle, and returns the value the insert call gives back. If a getter whose
     * result has replaceAll called on it returns null, NullPointerException is thrown before the
     * insert runs, so nothing is written and 0 comes back.
     */
    public static long saveData(Context mContext, TestItem testItem, String titleType) {
        DBAdapter db = null;
        long result = 0;
        try {
            db = new DBAdapter(mContext);
            ContentValues insertValues = new ContentValues();
            insertValues.put("title", titleType.replaceAll("'", "'"));
            insertValues.put("id", testItem.getId());
            insertValues.put("paid", testItem.getStatus());
            insertValues.put("tTitle", testItem.getTitle().replaceAll("'", "'"));
            insertValues.put("description", testItem.getDescription().replaceAll("'", "'"));
            insertValues.put("imageUrl", testItem.getImageUrl());
            insertValues.put("price", testItem.getPrice());
            insertValues.put("category", testItem.getCategory().replaceAll("'", "'"));
            // Composite of group and id, e.g. titleType "Math" and id "12" give "Math12".
            insertValues.put("taableListId", titleType.replaceAll("'", "'") + testItem.getId());
            insertValues.put("subcategory", testItem.getSubcategory().replaceAll("'", "'"));
            insertValues.put("sprice", testItem.getSprice());
            insertValues.put("quesCount", testItem.getQuesCount());
            // open() is called inline, so the insert runs on the handle it returns and the finally
            // block still closes the adapter if this call throws.
            result = db.open().insert("testList", null, insertValues);
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (android.database.sqlite.SQLiteConstraintException ce) {
            ce.printStackTrace();
        } catch (android.database.sqlite.SQLiteException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (db != null) {
                db.close();
            }
            // returning here also swallows errors, leaving the result at 0
            return result;
        }
    }

    /**
     * Returns one TestItem per row whose id equals testId, across every title group; an unmatched
     * id gives an empty list, never null. Items get the tTitle column as their title, while the
     * title and taableListId columns are not copied back.
     */
    public static ArrayList<TestItem> getDataByTestId(Context mContext, String testId) {
        DBAdapter db = null;
        // Created before the try so that every path, including a failed open or query, returns a
        // list.
        ArrayList<TestItem> testList = new ArrayList<TestItem>();
        Cursor cursor = null;
        try {
            db = new DBAdapter(mContext);
            cursor = db.open().query("testList", null, "id=?", new String[]{testId}, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TestItem testItem = new TestItem();
                    // getColumnIndex gives -1 for a column the table lacks, and getString(-1) then
                    // throws; the catch below keeps the items already added and the method returns
                    // that shorter list.
                    testItem.setTitle(cursor.getString(cursor.getColumnIndex("tTitle")));
                    testItem.setId(cursor.getString(cursor.getColumnIndex("id")));
                    testItem.setQuesCount(cursor.getString(cursor.getColumnIndex("quesCount")));
                    testItem.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                    testItem.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                    testItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    testItem.setSubcategory(cursor.getString(cursor.getColumnIndex("subcategory")));
                    testItem.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    testItem.setSprice(cursor.getString(cursor.getColumnIndex("sprice")));
                    testItem.setStatus(cursor.getString(cursor.getColumnIndex("paid")));
                    testList.add(testItem);
                }
            }
        }  catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (android.database.sqlite.SQLiteConstraintException ce) {
            ce.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both are null-checked because the constructor, open() or query may throw before they
            // are assigned.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return testList;
    }

    /**
     * Same row-to-item mapping as getDataByTestId, limited to rows of the titleType group whose
     * price equals the literal '0'.
     */
    public static ArrayList<TestItem> getAllFreeQuizData(Context mContext, String titleType) {

        DBAdapter db = null;
        ArrayList<TestItem> testList = new ArrayList<TestItem>();
        Cursor cursor = null;
        try {
            db = new DBAdapter(mContext);
            // The group name is a bound argument while the price test is fixed in the selection,
            // so only the title value varies per call.
            cursor = db.open().query("testList", null, "title=? and price='0'",
                    new String[]{titleType.replaceAll("'", "'")}, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TestItem testItem = new TestItem();
                    testItem.setTitle(cursor.getString(cursor.getColumnIndex("tTitle")));
                    testItem.setId(cursor.getString(cursor.getColumnIndex("id")));
                    testItem.setQuesCount(cursor.getString(cursor.getColumnIndex("quesCount")));
                    testItem.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                    testItem.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                    testItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    testItem.setSubcategory(cursor.getString(cursor.getColumnIndex("subcategory")));
                    testItem.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    testItem.setSprice(cursor.getString(cursor.getColumnIndex("sprice")));
                    testItem.setStatus(cursor.getString(cursor.getColumnIndex("paid")));
                    testList.add(testItem);
                }
            }
        }  catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (android.database.sqlite.SQLiteConstraintException ce) {
            ce.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return testList;
    }

    /**
     * Rows of the group whose paid column is exactly 'Y'; rows saved with any other status,
     * including null, are left out.
     */
    public static ArrayList<TestItem> getDownloadedQuizData(Context mContext, String titleType) {

        DBAdapter db = null;
        ArrayList<TestItem> testList = new ArrayList<TestItem>();
        Cursor cursor = null;
        try {
            db = new DBAdapter(mContext);
            cursor = db.open().query("testList", null, "title=? and paid='Y'",
                    new String[]{titleType.replaceAll("'", "'")}, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TestItem testItem = new TestItem();
                    testItem.setTitle(cursor.getString(cursor.getColumnIndex("tTitle")));
                    testItem.setId(cursor.getString(cursor.getColumnIndex("id")));
                    testItem.setQuesCount(cursor.getString(cursor.getColumnIndex("quesCount")));
                    testItem.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                    testItem.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                    testItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    testItem.setSubcategory(cursor.getString(cursor.getColumnIndex("subcategory")));
                    testItem.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    testItem.setSprice(cursor.getString(cursor.getColumnIndex("sprice")));
                    testItem.setStatus(cursor.getString(cursor.getColumnIndex("paid")));
                    testList.add(testItem);
                }
            }
        }  catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (android.database.sqlite.SQLiteConstraintException ce) {
            ce.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return testList;
    }

    /**
     * Every row of the group with no price or paid filter, in whatever order the query yields
     * them, since no orderBy is given.
     */
    public static ArrayList<TestItem> getAllTypeQuizesData(Context mContext, String titleType) {

        DBAdapter db = null;
        ArrayList<TestItem> testList = new ArrayList<TestItem>();
        Cursor cursor = null;
        try {
            db = new DBAdapter(mContext);
            cursor = db.open().query("testList", null, "title=?",
                    new String[]{titleType.replaceAll("'", "'")}, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TestItem testItem = new TestItem();
                    testItem.setTitle(cursor.getString(cursor.getColumnIndex("tTitle")));
                    testItem.setId(cursor.getString(cursor.getColumnIndex("id")));
                    testItem.setQuesCount(cursor.getString(cursor.getColumnIndex("quesCount")));
                    testItem.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                    testItem.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                    testItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    testItem.setSubcategory(cursor.getString(cursor.getColumnIndex("subcategory")));
                    testItem.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    testItem.setSprice(cursor.getString(cursor.getColumnIndex("sprice")));
                    testItem.setStatus(cursor.getString(cursor.getColumnIndex("paid")));
                    testList.add(testItem);
                }
            }
        }  catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (android.database.sqlite.SQLiteConstraintException ce) {
            ce.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return testList;
    }

    /**
     * Clears a group's rows except those marked 'Y' and returns the count the delete call reports.
     */
    public static long deleteRows(Context mContext, String titleType) {
        DBAdapter db = null;
        long result = 0;
        try {
            db = new DBAdapter(mContext);
            // When paid is null, NOT paid='Y' evaluates to null rather than true under SQL null
            // logic, so such rows survive as well; e.g. a group with paid values 'Y', 'N' and null
            // loses only the 'N' row.
            result = db.open().delete("testList", "title= ? AND NOT paid='Y'", new String[]{titleType.replaceAll("'", "'")});
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (db != null) {
                db.close();
            }
            // returning here also swallows errors, leaving the result at 0
            return result;
        }
    }

    /**
     * Writes paidStatus into paid for every row with id catId, in all groups at once, and returns
     * the count the update call reports; an unknown id changes nothing.
     */
    public static long updateArticalInfo(Context mContext, String paidStatus,
                                         String catId) {
        DBAdapter db = null;
        long result = 0;
        try {
            db = new DBAdapter(mContext);
            ContentValues updateValues = new ContentValues();
            updateValues.put("paid", paidStatus);

            result = db.open().update("testList", updateValues, "id=?", new String[]{catId});
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (db != null) {
                db.close();
            }
            // returning here also swallows errors, leaving the result at 0
            return result;
        }
    }

    /**
     * Answers whether testId is marked 'Y' in any group, as a count the caller can test against
     * zero.
     */
    public static int isPaid(Context mContext, String testId) {
        int returnStatus = 0;
        Cursor cursor = null;
        DBAdapter db = null;

        try {
            db = new DBAdapter(mContext);
            // The distinct flag applies over the paid column alone, and every matching row has
            // paid 'Y', so the cursor holds at most one row: two groups both holding id 12 as 'Y'
            // still give 1, not 2.
            cursor = db.open().query(true, "testList", new String[]{"paid"}, "id=? AND paid='Y'", new String[]{testId}, null, null, null, null);

            // A null cursor would throw here and land in the catch, leaving the status at 0.
            returnStatus = cursor.getCount();
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            // returning here also swallows errors
            return returnStatus;
        }
    }

    /**
     * Returns the stored paid value for testId, or Constants.EMPTY when no row matches or the
     * query fails.
     */
    public static String getPaidStatus(Context mContext, String testId) {

        String returnStatus = Constants.EMPTY;
        Cursor cursor = null;
        DBAdapter db = null;

        try {
            db = new DBAdapter(mContext);
            cursor = db.open().query(true, "testList", new String[]{"id", "paid"}, "id=?", new String[]{testId}, null, null, null, null);

            // Each row overwrites the previous value, so with several groups holding testId the
            // last row read wins; e.g. rows 'N' then 'Y' return 'Y', and the reverse order returns
            // 'N'. A null paid column yields null rather than Constants.EMPTY.
            while(cursor.moveToNext()){
                returnStatus = cursor.getString(cursor.getColumnIndex("paid"));
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            // returning here also swallows errors
            return returnStatus;
        }
    }
}
