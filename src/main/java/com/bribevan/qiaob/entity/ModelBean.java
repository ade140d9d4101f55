package com.bribevan.qiaob.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 模块 (a field of a registration form); sJiGuan holds the region tree of a place field and
 * otherList the options of a choice field.
 */
public class ModelBean implements Serializable {

    private static final long serialVersionUID = -1679293949063409654L;

    private String id;//id
    private String cols;
    private String custom;
    private String dataType;
    private String defValue;//值
    private String display;//是否显示
    private String field;//数据字段
    private String help;//中文帮助
    private String helpPosition;//帮助所在位置
    private String label;//中文label
    private String optValue;//中文选项值
    private String priority;//优先级
    private String rows;
    private String modelId;//模块id
    private String itemType;//数据类型
    private String pageTage;//分页标签
    private String enHelp;//英文帮助
    private String enLabel;//英语label
    private String single;//选项值选择方式
    private String size;
    private String canModifyAfterProve;//通过审核后用户是否可以修改
    private String mustFill;//是否必填项目
    private String enOptValue;//英文选项值
    private String enPageTage;//英文分页标签
    private String data;//可填数据
    private boolean isFalse = true;
    private AddressEntity sJiGuan;
    private ArrayList<SpinnerBean> otherList;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCols() { return cols; }
    public void setCols(String cols) { this.cols = cols; }
    public String getCustom() { return custom; }
    public void setCustom(String custom) { this.custom = custom; }
    public String getDataType() { return dataType; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public String getDefValue() { return defValue; }
    public void setDefValue(String defValue) { this.defValue = defValue; }
    public String getDisplay() { return display; }
    public void setDisplay(String display) { this.display = display; }
    public String getField() { return field; }
    public void setField(String field) { this.field = field; }
    public String getHelp() { return help; }
    public void setHelp(String help) { this.help = help; }
    public String getHelpPosition() { return helpPosition; }
    public void setHelpPosition(String helpPosition) { this.helpPosition = helpPosition; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getOptValue() { return optValue; }
    public void setOptValue(String optValue) { this.optValue = optValue; }
    public String getPriority() { return priority; }
    public void setPriority(String priority) { this.priority = priority; }
    public String getRows() { return rows; }
    public void setRows(String rows) { this.rows = rows; }
    public String getModelId() { return modelId; }
    public void setModelId(String modelId) { this.modelId = modelId; }
    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public String getPageTage() { return pageTage; }
    public void setPageTage(String pageTage) { this.pageTage = pageTage; }
    public String getEnHelp() { return enHelp; }
    public void setEnHelp(String enHelp) { this.enHelp = enHelp; }
    public String getEnLabel() { return enLabel; }
    public void setEnLabel(String enLabel) { this.enLabel = enLabel; }
    public String getSingle() { return single; }
    public void setSingle(String single) { this.single = single; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getCanModifyAfterProve() { return canModifyAfterProve; }
    public void setCanModifyAfterProve(String canModifyAfterProve) { this.canModifyAfterProve = canModifyAfterProve; }
    public String getMustFill() { return mustFill; }
    public void setMustFill(String mustFill) { this.mustFill = mustFill; }
    public String getEnOptValue() { return enOptValue; }
    public void setEnOptValue(String enOptValue) { this.enOptValue = enOptValue; }
    public String getEnPageTage() { return enPageTage; }
    public void setEnPageTage(String enPageTage) { this.enPageTage = enPageTage; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public boolean isFalse() { return isFalse; }
    public void setFalse(boolean isFalse) { this.isFalse = isFalse; }
    public AddressEntity getsJiGuan() { return sJiGuan; }
    public void setsJiGuan(AddressEntity sJiGuan) { this.sJiGuan = sJiGuan; }
    public ArrayList<SpinnerBean> getOtherList() { return otherList; }
    public void setOtherList(ArrayList<SpinnerBean> otherList) { this.otherList = otherList; }
}
