package com.bribevan.qiaob.entity;

/**
 * 完善信息的分类
 */
public class NearCategoryBean {


	public String categoryImage;
	public String categoryImage2;
	public String categoryInfoImage;
	public String code;
	public String displayRange;
	public String id;
	public String property;
	public String source;
	public String title;

	/**
	 * Not part of equals or hashCode, so toggling it never changes equality or hash.
	 */
	public boolean checked = false;

	/**
	 * Two beans are equal when code, title, source, categoryImage and categoryImage2 match, with
	 * two nulls counting as a match; id, categoryInfoImage, displayRange, property and checked are
	 * ignored, and the getClass check rules out subclass instances.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		NearCategoryBean that = (NearCategoryBean) o;

		if (code != null ? !code.equals(that.code) : that.code != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (source != null ? !source.equals(that.source) : that.source != null) return false;
		if (categoryImage != null ? !categoryImage.equals(that.categoryImage) : that.categoryImage != null)
			return false;
		return !(categoryImage2 != null ? !categoryImage2.equals(that.categoryImage2) : that.categoryImage2 != null);

	}

	/**
	 * Hashes the same fields that equals compares, so two equal beans get the same hash.
	 */
	@Override
	public int hashCode() {
		int result = categoryImage != null ? categoryImage.hashCode() : 0;
		result = 31 * result + (categoryImage2 != null ? categoryImage2.hashCode() : 0);
		// With only code set and its hash h, the result goes 0, 0, h, 31h, 961h; changing any of
		// these five fields while the bean is in a HashSet or is a HashMap key leaves it filed
		// under the old hash.
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (source != null ? source.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		return result;
	}
}
