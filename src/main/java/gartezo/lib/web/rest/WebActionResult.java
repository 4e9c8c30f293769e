/*
 * Describes the outcome of an operation that returns no data as a status code plus a message,
 * offering preset shared results and JSON output through JsonHelper.
 */
package gartezo.lib.web.rest;

import java.io.Serializable;

import gartezo.lib.util.JsonHelper;

/**
 * 一个不用返回具体数据的操作 用执行结果来定义
 * 如删除、创建等
 */
public class WebActionResult implements Serializable{
	private static final long serialVersionUID = 100L;
	
	public static final WebActionResult ERROR_PARAM = error(1 , "参数错误");
	public static final WebActionResult ERROR_NO_SUCH_DATA = error(2 , "没有相关数据");
	/**
	 * OK keeps the default status 0 and a null message.
	 */
	public static final WebActionResult OK = new WebActionResult();
	
	/**
	 * Each call creates a new instance carrying the given code and message.
	 */
	public static WebActionResult error(int s , String m){
		WebActionResult obj = new WebActionResult();
		obj.s = s;
		obj.m = m;
		return obj;
	}
	
	private int s = 0;//执行状态码，0为成功，非0为错误码
	private String m;//信息
	
	public int getS() {
		return s;
	}
	public void setS(int s) {
		this.s = s;
	}
	
	public String getM() {
		return m;
	}
	public void setM(String m) {
		this.m = m;
	}
	
	public String toJson(){
		return JsonHelper.getJson(this);
	}
	
}
