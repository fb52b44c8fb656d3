/*
 * Holds one question's title and content as two plain strings filled through the setters. It
 * implements Serializable, so a list of these can be placed in an Intent or Bundle.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * An item of ListQuestion (project detail "more" pages).
 */
public class Question implements Serializable {
    private String QuestionTitle;
    private String QuestionContent;

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        QuestionTitle = questionTitle;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }
}
