/*
 * Lazily builds one process-wide Redis template on the first call and returns that same instance
 * to every later caller. Synchronized so that concurrent first calls create only one connection
 * factory.
 */
package com.ai.bmg.metadata.redis;

import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;

public class RedisTemplateHelper{
    private static RedisTemplate redisTemplate;

    public static synchronized RedisTemplate getRedisTemplate()
    {
        if (redisTemplate == null)
        {
            // Redis at -Dredis.host and -Dredis.port, localhost:6379 when unset.
            LettuceConnectionFactory factory = new LettuceConnectionFactory(System.getProperty("redis.host", "localhost"), Integer.getInteger("redis.port", 6379));
            // Outside a Spring container nothing calls this, so it is invoked by hand to set up
            // the client before the template uses the factory.
            factory.afterPropertiesSet();
            redisTemplate = new StringRedisTemplate(factory);
        }
        return redisTemplate;
    }
}
