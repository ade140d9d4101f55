package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * Embassies and consulates general abroad, grouped by continent.
 */
public class EmbassyBean {
	private Data data;

	public Data getData() { return data; }
	public void setData(Data data) { this.data = data; }

	public static class Data {
		private String url;
		private List<Embassy> embassy;
		private List<Embassy> consulateGeneral;

		public String getUrl() { return url; }
		public void setUrl(String url) { this.url = url; }
		public List<Embassy> getEmbassy() { return embassy; }
		public void setEmbassy(List<Embassy> embassy) { this.embassy = embassy; }
		public List<Embassy> getConsulateGeneral() { return consulateGeneral; }
		public void setConsulateGeneral(List<Embassy> consulateGeneral) { this.consulateGeneral = consulateGeneral; }

		public static class Embassy {
			private String continent;
			private List<Content> content;

			public String getContinent() { return continent; }
			public void setContinent(String continent) { this.continent = continent; }
			public List<Content> getContent() { return content; }
			public void setContent(List<Content> content) { this.content = content; }

			public static class Content {
				private String id;
				private String name;

				public String getId() { return id; }
				public void setId(String id) { this.id = id; }
				public String getName() { return name; }
				public void setName(String name) { this.name = name; }
			}
		}
	}
}
