/*
 * Read-only description of a book: cover, title, writer, publisher details, a scan count and the
 * most recent read entry. Nothing here assigns the fields, so values only arrive reflectively.
 */
package com.weldaro.readbook.bean.book;

public class BookDetailOfflineBean {

    private String cover;
    private String desc;
    private String fascicleName;
    /**
     * publicationDate is a String, so no date parsing or validation happens here.
     */
    private String publicationDate;
    private String publishingHouse;
    /**
     * Null when no recent read entry was filled, so check it before calling getId or getName.
     */
    private RecentReadBean recentRead;
    /**
     * scannedAmt is an int and reads 0 when absent.
     */
    private int scannedAmt;
    private String title;
    private String writer;

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getFascicleName() {
        return fascicleName;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getPublishingHouse() {
        return publishingHouse;
    }

    public RecentReadBean getRecentRead() {
        return recentRead;
    }

    public int getScannedAmt() {
        return scannedAmt;
    }

    public String getTitle() {
        return title;
    }

    public String getWriter() {
        return writer;
    }

    public static class RecentReadBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
