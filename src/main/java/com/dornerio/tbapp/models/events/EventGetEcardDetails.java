package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.misc.Book;
import com.dornerio.tbapp.models.misc.ProductBundle;

import java.util.ArrayList;
import java.util.Arrays;

import blog.BlogTitleCache;

/** The server's answer to an e-card code lookup: what the code unlocks ("books" or "ecards"). */
@Keep
public class EventGetEcardDetails {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    public EventGetEcardDetails() {
    }

    public EventGetEcardDetails(boolean success, String message, Data data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    /**
     * The names of the exams the redeemable books belong to, each once, in the order met. An exam
     * id is named through BlogTitleCache's subject codes (the map CommonUtils.getKeyByValue reads
     * back), or stands as itself when it has no name there.
     */
    public ArrayList<String> getExams() {
        ArrayList<String> exams = new ArrayList<>();
        if (data == null || data.books == null) return exams;
        for (Book book : data.books) {
            if (book.exams == null) continue;
            for (String examId : book.exams) {
                String name = BlogTitleCache.Constants.subjectCodes.get(examId);
                if (name == null) name = examId;
                if (!exams.contains(name)) exams.add(name);
            }
        }
        return exams;
    }

    /** The redeemable books that belong to the exam with this id. */
    public ArrayList<Book> getBooksListFromExam(String examId) {
        ArrayList<Book> books = new ArrayList<>();
        if (data == null || data.books == null || examId == null) return books;
        for (Book book : data.books) {
            if (book.exams != null && Arrays.asList(book.exams).contains(examId)) books.add(book);
        }
        return books;
    }

    @Keep
    public static class Data {
        @SerializedName("type") public String type;
        /** For type "ecards": the products the code unlocks. */
        @SerializedName("products") public ProductBundle[] products;
        /** For type "books": the books the code can be redeemed for. */
        @SerializedName("books") public Book[] books;
    }
}
