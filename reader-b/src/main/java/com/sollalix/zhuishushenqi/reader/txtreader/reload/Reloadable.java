/*
 * Single-method contract for work that can be run again to reload.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.reload;

/**
 * <p>描述：可重新加载的接口(模板方法)<br/>
 */
public interface Reloadable {
	
	public void execute();

}
