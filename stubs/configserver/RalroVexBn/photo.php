{
  "appSettings": {
    "config": {
      "newpkg": "",
      "updateText": "A new version of Ayatul Kursi is ready. Update now to get the latest surahs.",
      "version": 8,
      "majorUpdate": false
    }
  }
}
