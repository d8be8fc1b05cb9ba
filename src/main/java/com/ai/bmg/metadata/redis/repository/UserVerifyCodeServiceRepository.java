/*
 * Keeps one verification code per mail address in Redis, under a key made from a fixed prefix plus
 * the address. The set, get and delete methods share the template and prefix, so each must be
 * given the identical address string to reach the same entry.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.metadata.redis.RedisTemplateHelper;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository("UserVerifyCodeServiceRepository")
public class UserVerifyCodeServiceRepository{
    private static final Logger log = LoggerFactory.getLogger(UserVerifyCodeServiceRepository.class);
    private String keyNamePrefix = "BMG-FORGET-PASSWORD|";
    private RedisTemplate redisTemplate;

    // The injected template is ignored; the shared one from RedisTemplateHelper is used.
    public UserVerifyCodeServiceRepository(RedisTemplate redisTemplate)
    {
        this.redisTemplate=RedisTemplateHelper.getRedisTemplate();
    }

    public void setVerifyCode(String mail, String verifyCode, long liveTime)
    {
        String keyName = keyNamePrefix + mail;
        boolean keyExist = redisTemplate.hasKey(keyName);
        if (keyExist)
        {
            redisTemplate.delete(keyName);
        }
        // liveTime is read as seconds, so 300 makes the code expire after five minutes; any
        // earlier code for this mail is replaced.
        redisTemplate.opsForValue().set(keyName, verifyCode, liveTime, TimeUnit.SECONDS);
    }

    public String getVerifyCode(String mail)
    {
        String keyName = keyNamePrefix + mail;
        boolean keyExist = redisTemplate.hasKey(keyName);
        if (keyExist)
        {
            redisTemplate.getExpire(keyName, TimeUnit.SECONDS);
        }
        // Yields null once the key has expired or was never set.
        String verifyCode = (String)redisTemplate.opsForValue().get(keyName);
        return verifyCode;
    }

    public void deleteVerifyCode(String mail)
    {
        String keyName = keyNamePrefix + mail;
        boolean keyExist = redisTemplate.hasKey(keyName);
        if (keyExist)
        {
            redisTemplate.delete(keyName);
        }
    }
}
