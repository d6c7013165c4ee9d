package com.valdador.pwfl.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Hands out the beans of the application context read from applicationContext.xml on first use.
 */
public class SpringContext {

	private static ApplicationContext context;

	public static synchronized <T> T getBean(Class<T> type) {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context.getBean(type);
	}
}
