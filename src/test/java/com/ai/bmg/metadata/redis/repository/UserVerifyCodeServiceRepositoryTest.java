/*
 * Round-trip tests for the verify-code repository against a live Redis, reached through the shared
 * helper template. Each test uses its own address as the key, so the tests do not see each other's
 * codes.
 */
package com.ai.bmg.metadata.redis.repository;

import static org.junit.Assert.*;

import com.ai.bmg.metadata.redis.RedisTemplateHelper;
import org.junit.Test;

public class UserVerifyCodeServiceRepositoryTest{
    private UserVerifyCodeServiceRepository repository = new UserVerifyCodeServiceRepository(RedisTemplateHelper.getRedisTemplate());

    @Test
    public void setThenGetReturnsLatestCode()
    {
        repository.setVerifyCode("set@example.org", "111111", 60);
        assertEquals("111111", repository.getVerifyCode("set@example.org"));
        // A second set on the same key must replace the earlier code rather than be ignored.
        repository.setVerifyCode("set@example.org", "222222", 60);
        assertEquals("222222", repository.getVerifyCode("set@example.org"));
    }

    @Test
    public void deleteRemovesCode()
    {
        repository.setVerifyCode("delete@example.org", "333333", 60);
        repository.deleteVerifyCode("delete@example.org");
        assertNull(repository.getVerifyCode("delete@example.org"));
    }

    @Test
    public void codeExpiresAfterLiveTime() throws InterruptedException
    {
        repository.setVerifyCode("expire@example.org", "444444", 1);
        // Sleeps 1500 ms, longer than a live time of 1 read as seconds, so Redis should have
        // expired the key.
        Thread.sleep(1500);
        assertNull(repository.getVerifyCode("expire@example.org"));
    }
}
