/*
 * Builds the SQL text for one table of saved houses, each row holding a house id, a type and a
 * save time: its create statement, a one-column index and a drop statement. The database wrapper
 * runs create and then index on first open, and drop before re-creating.
 */
package com.cyviro.xs.data.db;

public abstract class DbTables {
	
	public static class TableHouseCollection {
		public static final String TABLE_NAME = "t_my_house_collection";
		
		public static class Columns {
			public static final String ID = "_id";
			public static final String HOUSE_ID = "houseId";
			public static final String HOUSE_TYPE = "houseType";
			public static final String COLLECTION_TIME = "collection_time";
		}
		
		/**
		 * Yields "CREATE TABLE t_my_house_collection( _id INTEGER PRIMARY KEY, houseId TEXT NOT
		 * NULL, ...". The three data columns are NOT NULL, so an insert missing any of them fails.
		 */
		public static String getCreateSQL() {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("CREATE TABLE ")
					  .append(TABLE_NAME)
					  .append("( ")
					  .append(Columns.ID)
					  .append(" INTEGER PRIMARY KEY, ")
					  .append(Columns.HOUSE_ID)
					  .append(" TEXT NOT NULL, ")
					  .append(Columns.HOUSE_TYPE)
					  .append(" INTEGER NOT NULL, ")
					  .append(Columns.COLLECTION_TIME)
					  .append(" LONG NOT NULL ")
					  .append(");");
			return strBuilder.toString();
		}
		public static String[] getIndexColumns() {
			return new String[]{
					Columns.ID,
					Columns.HOUSE_ID,
					Columns.HOUSE_TYPE,
					Columns.COLLECTION_TIME
			};
		}
		public static String getCreateIndexSQL() {
			// Indexes element 1 of getIndexColumns, which is houseId, so reordering that array
			// changes the indexed column.
			return "CREATE INDEX " + TABLE_NAME + "_idx ON " + TABLE_NAME + " ( " + getIndexColumns()[1] + " );";
		}
		public static String getDropSQL() {
			return "DROP TABLE " + TABLE_NAME;
		}
	}
}
