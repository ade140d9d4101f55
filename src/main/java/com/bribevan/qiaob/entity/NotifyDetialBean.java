/*
 * Extends NotifyEntity with three string fields that start as empty strings. It can also convert a
 * bean into an EditNewsEntity.
 */
package com.bribevan.qiaob.entity;

public class NotifyDetialBean extends NotifyEntity{
    private String classesno  = "";//分类

    private String auditStatus = "";//审核状态   (0,待审核  1,通过  2,拒绝  3,删除)

    /**用于判断新建还是其它信息*/
    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassesno() {
        return classesno;
    }

    public void setClassesno(String classesno) {
        this.classesno = classesno;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Builds a new EditNewsEntity from the argument, not from this, and copies only content, title
     * and type. Other fields of the new entity keep its own defaults. A null argument throws
     * NullPointerException.
     */
    public EditNewsEntity changeToEditNews(NotifyDetialBean notifyDetialBean){
        EditNewsEntity editNewsEntity = new EditNewsEntity();
        editNewsEntity.setContent(notifyDetialBean.getContent());
        editNewsEntity.setTitle(notifyDetialBean.getTitle());
        editNewsEntity.setType(notifyDetialBean.getType());
        return editNewsEntity;
    }
}
