package com.weldaro.reader.api;

/**
 * Addresses of the reader's back-end calls. Paths are relative to BASE_URL_V1.
 */
public class ReaderApi {
    public static final String BASE_URL_V1 = "https://api.readapp.example/api/v1/";

    /**
     * GET: the notes kept on the server for the signed-in reader.
     */
    public static final String NOTE_GET = "highlight/batchget";

    /**
     * POST (multipart "rows", a JSON array of notes): store notes on the server.
     */
    public static final String NOTE_POST = "highlight/batchsave";
}
