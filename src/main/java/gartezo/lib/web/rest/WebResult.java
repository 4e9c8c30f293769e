/*
 * Extends the status-and-message result with a payload d, which stays null unless given to the
 * constructor or setter.
 */
package gartezo.lib.web.rest;

/**
 * 定义返回数据的类
 */
public class WebResult extends WebActionResult{
	private Object d = null;//执行的返回数据
	
	public WebResult() {}
	
	/**
	 * 构造
	 * @param data 需要返回的数据
	 */
	public WebResult(Object data) {
		this.d = data;
	}

	public Object getD() {
		return d;
	}
	public void setD(Object d) {
		this.d = d;
	}
}
