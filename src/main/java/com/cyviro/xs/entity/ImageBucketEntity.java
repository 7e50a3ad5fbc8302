package com.cyviro.xs.entity;

import java.util.List;

/**
 * 影像桶实体类
 */
public class ImageBucketEntity {
    /**
     * 相册名称
     */
    public String bucketName;
    
    /**
     * 相册数量
     */
    public int count = 0;
    
    /**
     * 相册里面所含图片
     */
    public List<ImageItemEntity> imageList;
    
}
