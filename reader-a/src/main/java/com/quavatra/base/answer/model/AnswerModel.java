/*
 * An answer record: the shared BaseModel fields plus a reference to its question.
 */
package com.quavatra.base.answer.model;

public class AnswerModel extends BaseModel {
    public QuestionModel question;
    
}
