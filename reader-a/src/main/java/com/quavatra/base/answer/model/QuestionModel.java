/*
 * A question record that carries exactly the shared BaseModel fields and adds nothing.
 */
package com.quavatra.base.answer.model;

public class QuestionModel extends BaseModel {

}
