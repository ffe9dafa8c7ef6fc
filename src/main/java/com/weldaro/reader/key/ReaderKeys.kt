/*
 * Holds the string keys shared by the code that writes and reads intents, fragment argument
 * bundles, dialog bundles, one preference flag and map entries. It also holds process-wide
 * HashMaps of per-chapter reading state. The keys are compile-time constants, so writer and reader
 * use the same literal; NoteFragment, for example, writes and later reads BUNDLE_BOOK_ID. The maps
 * live on a singleton object, so every caller in the process sees the same contents.
 */
package com.weldaro.reader.key

object ReaderKeys {
    /**
     * Intent keys use an intent_ prefix and bundle keys a bundle_ prefix, so one item such as the
     * book id has two different keys, depending on whether it travels in an Intent or a fragment
     * Bundle.
     */
    const val INTENT_JWT = "intent_jwt"
    const val INTENT_BOOK_ID = "intent_book_id"
    const val INTENT_CHAPTER_INDEX = "intent_chapter_index"
    const val INTENT_BOOK_NAME = "intent_book_name"
    const val INTENT_BOOK_AUTHOR = "intent_book_author"
    const val INTENT_BOOK_IMG = "intent_book_img"
    const val INTENT_HAS_READING_COUNT = "intent_has_reading_count"
    const val INTENT_IS_READ_END = "intent_is_read_end"
    const val INTENT_READ_TIME = "intent_read_time"
    const val INTENT_START_READING_TIME = "intent_start_reading_time"
    const val INTENT_END_READING_TIME = "intent_end_reading_time"
    const val INTENT_HAS_TASK = "intent_has_task"
    const val INTENT_AI_URL = "intent_ai_url"

    const val BUNDLE_JWT = "bundle_jwt"
    const val BUNDLE_PUBLICATION = "bundle_publication"
    const val BUNDLE_BOOK_ID = "bundle_book_id"
    const val BUNDLE_BOOK_NAME = "bundle_book_name"
    const val BUNDLE_BOOK_AUTHOR = "bundle_book_author"
    const val BUNDLE_BOOK_IMG = "bundle_book_img"
    const val BUNDLE_AI_URL = "bundle_ai_url"
    const val BUNDLE_READ_TIME = "bundle_read_time"
    const val BUNDLE_HAS_TASK = "bundle_has_task"

    const val BUNDLE_DIALOG_MSG = "bundle_dialog_msg"
    const val BUNDLE_DIALOG_YES_TEXT = "bundle_dialog_yes_text"
    const val BUNDLE_DIALOG_NO_TEXT = "bundle_dialog_no_text"
    const val BUNDLE_DIALOG_YES_COLOR = "bundle_dialog_yes_color"
    const val BUNDLE_DIALOG_NO_COLOR = "bundle_dialog_no_color"


    const val SP_IS_FIRST_START = "is_first_start"


    /**
     * These are plain strings, and nothing here ties a MAP_ key to any of the maps below; any such
     * link is made by the callers.
     */
    const val MAP_CHAPTER_END_INDEX = "map_chapter_end_index"
    const val MAP_CHAPTER_INDEX = "map_chapter_index"
    const val MAP_CHAPTER_LAST_INDEX = "map_chapter_last_index"
    const val MAP_IS_GO_FORWARD_CHAPTER = "map_is_go_forward_chapter"
    const val MAP_IS_GO_BACKWARD_CHAPTER = "map_is_go_backward_chapter"
    const val MAP_PAGE_INDEX = "map_page_index"
    const val MAP_IS_START_PAGE = "map_is_start_page"
    const val MAP_IS_END_PAGE = "map_is_end_page"
    const val MAP_NEED_GO_LAST = "map_need_go_last"
    const val MAP_START_READING_TIME = "map_start_reading_time"
    const val MAP_IS_LAST_CHAPTER_1_1 = "map_is_last_chapter_1_1"


    //章节内的页数
    var chapterPageCountMap: java.util.HashMap<Int, Int> = java.util.HashMap()

    /**
     * Each map is a plain java.util.HashMap with no synchronization, so access from more than one
     * thread needs outside coordination. A get on a missing key returns null, which Kotlin callers
     * must handle before using the result as an Int or Boolean.
     */
    var chapterWordCountMap: java.util.HashMap<Int, Int> = java.util.HashMap()
    /**
     * Unlike the Int-keyed word-count maps beside it, this one is keyed by String, so a chapter
     * number must be turned into the same string form on both put and get.
     */
    var chapterHasReadingWordCountMap: java.util.HashMap<String, Int> = java.util.HashMap()
    var chapterPerPageWordCountMap: java.util.HashMap<Int, Int> = java.util.HashMap()


    var chapterEndIndexMap: java.util.HashMap<String, Int> = java.util.HashMap()
    var chapterIndexMap: java.util.HashMap<String, Int> = java.util.HashMap()


    /**
     * Because these are var, a map can be swapped for a new instance; code that kept a reference
     * to the old map keeps seeing its old contents.
     */
    var chapterForwardMap: java.util.HashMap<String, Int> = java.util.HashMap()
    var chapterBackwardMap: java.util.HashMap<String, Int> = java.util.HashMap()
    var isGoForwardChapterMap: java.util.HashMap<String, Boolean> = java.util.HashMap()
    var isGoBackwardChapterMap: java.util.HashMap<String, Boolean> = java.util.HashMap()
    var pageIndexMap: java.util.HashMap<String, Int> = java.util.HashMap()
    var isStartPageMap: java.util.HashMap<String, Boolean> = java.util.HashMap()
    var isEndPageMap: java.util.HashMap<String, Boolean> = java.util.HashMap()
    var needGoLastMap: java.util.HashMap<String, Boolean> = java.util.HashMap()
    var startReadingTimeMap: java.util.HashMap<String, String> = java.util.HashMap()


    var isLastChapter11: java.util.HashMap<String, Boolean> = java.util.HashMap()

}
