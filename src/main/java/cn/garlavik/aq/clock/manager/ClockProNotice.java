/*
 * Notice record for the Bmob SDK: a type code, a version number, and content plus schema text,
 * each in a plain variant and one suffixed En. Only getters and setters are present; no code here
 * picks a variant or acts on the type.
 */
package cn.garlavik.aq.clock.manager;

import cn.bmob.v3.BmobObject;

public final class ClockProNotice extends BmobObject {

    private static final long serialVersionUID = 42L;

    /**
     * The type codes; setType does not check its argument against them.
     */
    public static final int TYPE_H5 = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_QQ_GROUP = 2;
    public static final int TYPE_WECHAT_MINI_PROGRAM = 3;

    /**
     * Starts at 1 unless a setter changes it.
     */
    private int version = 1;
    /**
     * Left unset, type is 0, the value of TYPE_H5.
     */
    private int type;
    private String content;
    private String contentEn;
    private String schema;
    private String schemaEn;

    public final String getContent() {
        return content;
    }

    public final String getContentEn() {
        return contentEn;
    }

    public final String getSchema() {
        return schema;
    }

    public final String getSchemaEn() {
        return schemaEn;
    }

    public final int getType() {
        return type;
    }

    public final int getVersion() {
        return version;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public final void setSchema(String schema) {
        this.schema = schema;
    }

    public final void setSchemaEn(String schemaEn) {
        this.schemaEn = schemaEn;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * 伴生对象
     */
    public static final class Companion {
    }

    /**
     * 伴生对象
     */
    public static final Companion Companion = new Companion();
}
