/*
 * Sends messages at info level to an SLF4J logger named after Log; the class has no instances.
 */
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Log
{
    private static final Logger LOGGER = LoggerFactory.getLogger(Log.class);

    private Log()
    {
    }

    public static void info(String message)
    {
        LOGGER.info(message);
    }
}
